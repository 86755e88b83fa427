// Stand-in for the GPU image-processing library's toon-edge filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.c;

public class e extends project.android.imageprocessing.a.a_2 {
    float threshold, levels, radius;

    public e(float threshold, float levels, float radius) {
        this.threshold = threshold;
        this.levels = levels;
        this.radius = radius;
    }

    public void a(float radius) {
        this.radius = radius;
    }
}
