// Stand-in for the GPU image-processing library's frame receiver. No OpenGL: a frame is a
// texture handle of project.android.imageprocessing.b.a.
package project.android.imageprocessing.d;

public interface b {
    void a(int texture, project.android.imageprocessing.c.a source, boolean newData);
}
