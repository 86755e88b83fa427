// Stand-in for the GPU image-processing library's box-blur filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.c;

public class c extends project.android.imageprocessing.a.a_2 {
    int radius;

    public c(int radius) {
        this.radius = radius;
    }
}
