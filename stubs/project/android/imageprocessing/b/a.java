// Stand-in for the GPU image-processing library's bitmap helpers. There is no OpenGL here: a
// texture handle names a bitmap held in this class.
package project.android.imageprocessing.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final List<Bitmap> textures = new ArrayList<>();

    /** Decodes the file turned by degrees, or null when it cannot. */
    public static Bitmap a(Context context, String path, int degrees) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The texture handle of a bitmap, never 0; the same bitmap keeps its handle. */
    public static int a(Bitmap bitmap) {
        int index = textures.indexOf(bitmap);
        if (index < 0) {
            textures.add(bitmap);
            index = textures.size() - 1;
        }
        return index + 1;
    }

    /** The bitmap a texture handle names. */
    public static Bitmap bitmap(int texture) {
        return textures.get(texture - 1);
    }
}
