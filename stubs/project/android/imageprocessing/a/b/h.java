// Stand-in for the GPU image-processing library's tone-curve filter: it keeps its values and draws
// nothing; frames pass unchanged.
package project.android.imageprocessing.a.b;

public class h extends project.android.imageprocessing.a.a_2 {
    android.graphics.Point[] rgb, red, green, blue;

    public h(android.graphics.Point[] rgb, android.graphics.Point[] red, android.graphics.Point[] green, android.graphics.Point[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
