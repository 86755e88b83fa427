// Stand-in for the GPU image-processing library's blur filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.c;

public class a extends project.android.imageprocessing.a.a_2 {
    float radius;

    public a(float radius) {
        this.radius = radius;
    }
}
