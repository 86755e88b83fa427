// Stand-in for the GPU image-processing library's edge-detection filter: it draws nothing;
// frames pass unchanged.
package project.android.imageprocessing.a.c;

public class d extends project.android.imageprocessing.a.a_2 {
}
