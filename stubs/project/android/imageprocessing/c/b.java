// Stand-in for the GPU image-processing library's bitmap source: each pass sends the bitmap,
// unchanged, as a texture handle. No OpenGL.
package project.android.imageprocessing.c;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;

public class b extends a {
    private final Bitmap bitmap;

    public b(FastImageProcessingView view, Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void render() {
        send(project.android.imageprocessing.b.a.a(bitmap), true);
    }
}
