// Stand-in for the GPU image-processing library's contrast filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.d;

public class g extends project.android.imageprocessing.a.a_2 {
    int passes;
    float contrast;

    public g(int passes, float contrast) {
        this.passes = passes;
        this.contrast = contrast;
    }

    public void a(float contrast) {
        this.contrast = contrast;
    }
}
