// Stand-in for the GPU image-processing library's file target: keeps the last frame it gets and
// writes it to its path as JPEG on r(). No OpenGL.
package project.android.imageprocessing.d;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class c implements b {
    private final String path;
    private Bitmap frame;

    public c(Context context, boolean unused, String path, boolean unusedToo) {
        this.path = path;
    }

    @Override
    public void a(int texture, project.android.imageprocessing.c.a source, boolean newData) {
        frame = project.android.imageprocessing.b.a.bitmap(texture);
    }

    public void r() throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
