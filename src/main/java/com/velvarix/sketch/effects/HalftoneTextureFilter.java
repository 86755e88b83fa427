/*
 * Two-input shader stage that draws an incoming frame as a pattern from a texture bitmap. The
 * texture is split into four quadrants, one per brightness band, and tiled scale times across the
 * frame. The bitmap comes from BitmapCache by resource id, or is decoded and stored there on a
 * miss. The GL texture is created on the first frame and deleted in a().
 */
package com.velvarix.sketch.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.velvarix.sketch.utils.BitmapCache;

public class HalftoneTextureFilter extends project.android.imageprocessing.a.f {

    /**
     * Kept as a float so the shader source prints it as 2.0 rather than 2, because GLSL ES takes
     * no integer literal for a float constant.
     */
    float scaling;

    private int textureId;
    private Bitmap bitmap;

    public HalftoneTextureFilter(Context context, int texId, int scale) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        bitmap = BitmapCache.getInstance().getBitmap(texId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), texId, options);
            BitmapCache.getInstance().putBitmap(texId, bitmap);
        }
        scaling = scale;

    }

    @Override
    public void a() {
        super.a();
        if (textureId != 0) {
            int[] textures = {
                    textureId
            };
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = 0;
        }
    }

    @Override
    public void a(int texture, project.android.imageprocessing.c.a input, boolean changed) {
        // the incoming frame is input 0, the texture bitmap is input 1
        if (b_5.size() < 2 || !input.equals(b_5.get(0))) {
            r();
            a(input, 0);
            a(this, 1);
        }
        // Zero means there is no GL texture yet, either before the first frame or after a()
        // deleted it.
        if (textureId == 0) {
            textureId = project.android.imageprocessing.b.a.a(bitmap);
        }
        super.a(textureId, this, changed);
        super.a(texture, input, changed);
    }

    /**
     * modi wraps each coordinate into a tile of size 1/scaling and rescales it to 0..0.5; with
     * scaling 2, point (0.7, 0.3) gives (0.2, 0.3). Gray above 0.75 reads at offset (0, 0), above
     * 0.5 adds (0.5, 0), above 0.25 adds (0, 0.5), and anything lower adds (0.5, 0.5). So a gray
     * of 0.6 at that point samples (0.7, 0.3).
     */
    @Override
    protected String b() {
        // @formatter:off
        String shader = "precision highp float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "uniform sampler2D u_Texture2;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const float scaling =" + scaling + ";\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "vec3 color;\n"
                + "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
                + "float gray = dot(sample4, W);\n"
                + "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"
                + "if(gray > 0.75)\n"
                + "color= texture2D(u_Texture1, modi).rgb;\n"
                + "else if (gray > 0.50)\n"
                + "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
                +"else if (gray > 0.25)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"+
                "else\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"+
                "gl_FragColor = vec4(color, 1.0);\n}\n";
        // @formatter:on
        return shader;
    }

}
