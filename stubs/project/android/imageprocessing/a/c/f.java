// Stand-in for the GPU image-processing library's line filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.c;

public class f extends project.android.imageprocessing.a.a_2 {
    float strength;

    public f(float strength) {
        this.strength = strength;
    }
}
