// Stand-in for the GPU image-processing library's smoothing filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.b;

public class e extends project.android.imageprocessing.a.a_2 {
    float strength;

    public e(float strength) {
        this.strength = strength;
    }
}
