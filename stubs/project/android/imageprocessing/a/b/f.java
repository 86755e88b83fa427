// Stand-in for the GPU image-processing library's colour-tint filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.b;

public class f extends project.android.imageprocessing.a.a_2 {
    float[] tint;
    float mix;

    public f(float[] tint, float mix) {
        this.tint = tint;
        this.mix = mix;
    }

    public void a(float red, float green, float blue) {
        tint = new float[] {red, green, blue};
    }
}
