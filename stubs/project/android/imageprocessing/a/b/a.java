// Stand-in for the GPU image-processing library's colour-invert filter: it draws nothing;
// frames pass unchanged.
package project.android.imageprocessing.a.b;

public class a extends project.android.imageprocessing.a.a_2 {
}
