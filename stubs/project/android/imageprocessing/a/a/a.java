// Stand-in for one of the GPU image-processing library's two-input blend filters: it draws
// nothing and sends slot 0's frame on (see project.android.imageprocessing.a.f).
package project.android.imageprocessing.a.a;

public class a extends project.android.imageprocessing.a.f {
    public a() {
        super(2);
    }
}
