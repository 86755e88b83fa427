// Stand-in for the GPU image-processing library's gaussian-blur filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.c;

public class b extends project.android.imageprocessing.a.a_2 {
    int passes;

    public b(int passes) {
        this.passes = passes;
    }
}
