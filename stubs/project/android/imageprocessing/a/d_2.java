// Stand-in for the GPU image-processing library's filter with a given fragment shader: it keeps
// the shader as text and passes frames unchanged. No OpenGL.
package project.android.imageprocessing.a;

public class d_2 extends a_2 {
    private String shader;

    public void a(String shader) {
        this.shader = shader;
    }

    @Override
    protected String b() {
        return shader;
    }
}
