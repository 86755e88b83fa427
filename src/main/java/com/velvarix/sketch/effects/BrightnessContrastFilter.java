/*
 * Applies saturation, brightness and contrast in one fragment shader. Callers set values by key
 * through a(String, float), which scales each slider value into a field. c looks up the three
 * uniform locations in the program i, and d uploads the current fields, so a change takes effect
 * on the next d call after it. Keys are compared with equals against the FilterSource constants,
 * and keys that match none are ignored.
 */
package com.velvarix.sketch.effects;

import android.opengl.GLES20;

import project.android.imageprocessing.a.a_2;

public class BrightnessContrastFilter extends a_2 {
    /**
     * Defaults of 1.0, 1.0 and 0.0 leave colors as sampled: the shader skips the saturation branch
     * at exactly 1.0, adds zero brightness, and contrast 1.0 maps each channel to itself.
     */
    private float saturation=1.0f;
    private int saturationLocation;
    private float contrast=1.0f;
    private int contrastLocation;
    private float brightness=0.0f;
    private int brightnessLocation;
    /**
     * Saturation mixes toward a luminance gray, then brightness is added to the color channels,
     * then contrast scales around 0.5, so a channel of 0.7 with contrast 2.0 becomes 0.9. The
     * uniform names here must match the strings used in c.
     */
    private String fragmentShaderSource = "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform float u_Saturation;\n" +
            "uniform float u_Contrast;\n" +
            "uniform float u_Brightness;\n" +
            "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n" +
            "  if (u_Saturation != 1.0)\n" +
            "  {\n" +
            "   float luminance = dot(lutColor.rgb, luminanceWeighting);\n" +
            "   vec3 greyScaleColor = vec3(luminance);\n"+
            "   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n"+
            "  }\n"+
            "  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n"+
            "  lutColor = lutColor + br;\n"+
            "  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n"+
            "}\n";
    @Override
    public void a(){
        super.a();
    }
    @Override
    public void a(String key,float value){

        if(key.equals(FilterSource.BRIGHTNESS)){
            // A slider value of 5 gives 0.0, 0 gives -0.3 and 10 gives 0.3.
            brightness=(value*0.06f)-0.3f;
        }

        if(key.equals(FilterSource.SATURATION)){
            // Value 10 gives 1.0 and value 6 gives 0.6.
            saturation=value*0.1f;
        }

        if(key.equals(FilterSource.CONTRAST)){
            // Value 0 gives 0.5, 10 gives 2.0, and about 3.33 gives 1.0.
            contrast=0.5f+value*0.15f;
        }
    }
    @Override
    protected String b(){
        return fragmentShaderSource;
    }
    @Override
    protected void c() {
        super.c();
        // The location fields stay 0 until this runs, so d relies on c having run first for the
        // same program.
        saturationLocation=GLES20.glGetUniformLocation(i,"u_Saturation");
        contrastLocation=GLES20.glGetUniformLocation(i,"u_Contrast");
        brightnessLocation=GLES20.glGetUniformLocation(i,"u_Brightness");
    }
    @Override
    protected void d() {
        super.d();
        GLES20.glUniform1f(saturationLocation,saturation);
        GLES20.glUniform1f(contrastLocation,contrast);
        GLES20.glUniform1f(brightnessLocation,brightness);
    }
}
