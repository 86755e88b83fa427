/*
 * Builds a fragment shader that multiplies each pixel of u_Texture0 by a texel of u_Texture1 and
 * sets alpha to 1. The inherited scaling field is written into the source as a constant.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

/**
 * Multiplies the frame by the texture bitmap, tiled `scale` times per axis. The texture is loaded,
 * uploaded and released as in HalftoneTextureFilter.
 */
public class TextureOverlayFilter extends HalftoneTextureFilter {

    public TextureOverlayFilter(Context context, int texId, int scale) {
        super(context, texId, scale);
    }

    /**
     * fract wraps the scaled coordinate: with scaling 4, coordinate 0.3 reads the texture at
     * fract(1.2) = 0.2. A white texel keeps the frame's colour and a black one turns it black.
     */
    @Override
    protected String b() {
        // @formatter:off
        return "precision highp float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const float scaling =" + scaling + ";\n"
                + "void main()\n"
                + "{\n"
                + "vec4 frame = texture2D(u_Texture0, v_TexCoord);\n"
                + "vec3 tex = texture2D(u_Texture1, fract(v_TexCoord * scaling)).rgb;\n"
                + "gl_FragColor = vec4(frame.rgb * tex, 1.0);\n}\n";
        // @formatter:on
    }
}
