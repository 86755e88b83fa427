/*
 * b() returns GLSL fragment shader source. Every pixel of u_Texture0 becomes the W-weighted sum of
 * its red, green and blue in all three channels, and keeps its alpha.
 */
package com.velvarix.sketch.effects;

/**
 * One-input shader filter giving the gray of the frame.
 */
public class GrayscaleEffect extends project.android.imageprocessing.a.a_2 {

    @Override
    protected String b() {
        // @formatter:off
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "vec4 color = texture2D(u_Texture0, v_TexCoord);\n"
                + "gl_FragColor = vec4(vec3(dot(color.rgb, W)), color.a);\n}\n";
        // @formatter:on
    }
}
