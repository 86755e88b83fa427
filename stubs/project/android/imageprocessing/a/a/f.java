// Stand-in for one of the GPU image-processing library's two-input blend filters: it draws
// nothing and sends slot 0's frame on, as project.android.imageprocessing.a.a.a does.
package project.android.imageprocessing.a.a;

public class f extends a {
}
