// Stand-in for the GPU image-processing library's one-value adjustment filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.b;

public class g extends project.android.imageprocessing.a.a_2 {
    float value;

    public g(float value) {
        this.value = value;
    }

    public void a(float value) {
        this.value = value;
    }
}
