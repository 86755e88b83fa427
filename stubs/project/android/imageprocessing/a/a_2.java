// Stand-in for the GPU image-processing library's filter: it takes frames and sends them on. No
// OpenGL and no shader compiling: a frame passes unchanged, and the shader stays text.
package project.android.imageprocessing.a;

public class a_2 extends project.android.imageprocessing.c.a implements project.android.imageprocessing.d.b {
    /** The shader program's handle; there is none here. */
    protected int i;

    /** Destroys the filter. */
    public void a() {
    }

    /** A named setting; this filter has none. */
    public void a(String name, float value) {
    }

    protected String b() {
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main(){ gl_FragColor = texture2D(u_Texture0, v_TexCoord); }\n";
    }

    protected void c() {
    }

    protected void d() {
    }

    @Override
    public void a(int texture, project.android.imageprocessing.c.a source, boolean newData) {
        send(texture, newData);
    }
}
