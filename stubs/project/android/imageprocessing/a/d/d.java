// Stand-in for the GPU image-processing library's edge filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.d;

public class d extends project.android.imageprocessing.a.a_2 {
    int passes;
    float strength;

    public d(int passes, float strength) {
        this.passes = passes;
        this.strength = strength;
    }
}
