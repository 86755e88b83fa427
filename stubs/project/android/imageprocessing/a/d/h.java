// Stand-in for the GPU image-processing library's levels filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.d;

public class h extends project.android.imageprocessing.a.a_2 {
    float scale;

    public h(float scale) {
        this.scale = scale;
    }

    public void a(float scale) {
        this.scale = scale;
    }
}
