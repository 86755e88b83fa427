// Stand-in for the GPU image-processing library's threshold filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.b;

public class b extends project.android.imageprocessing.a.a_2 {
    float threshold;

    public b(float threshold) {
        this.threshold = threshold;
    }

    public void a(float threshold) {
        this.threshold = threshold;
    }
}
