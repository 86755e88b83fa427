/*
 * Builds a fragment shader that fills each pixel with a tile from one of four strips of
 * u_Texture1, picked by u_Texture0's gray. The inherited scaling field is pasted into the source
 * as a constant, so the shader text fixes its value.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

/**
 * Reads the texture bitmap, tiled `scale` times per axis, in one of four vertical strips chosen by
 * the frame's gray level: the darker the frame, the further right. The texture is loaded, uploaded
 * and released as in HalftoneTextureFilter.
 */
public class LookupTextureFilter extends HalftoneTextureFilter {

    public LookupTextureFilter(Context context, int texId, int scale) {
        super(context, texId, scale);
    }

    /**
     * Gray 1 gives strip 0 and gray 0.5 gives floor(1.995) = 1. Gray 0 gives floor(3.99) = 3, so
     * using 3.99 rather than 4 keeps (tile.x + strip) / 4 below 1.
     */
    @Override
    protected String b() {
        // @formatter:off
        return "precision highp float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const float scaling =" + scaling + ";\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "float gray = dot(texture2D(u_Texture0, v_TexCoord).rgb, W);\n"
                + "vec2 tile = fract(v_TexCoord * scaling);\n"
                + "float strip = floor((1.0 - gray) * 3.99);\n"
                + "gl_FragColor = vec4(texture2D(u_Texture1, vec2((tile.x + strip) / 4.0, tile.y)).rgb, 1.0);\n}\n";
        // @formatter:on
    }
}
