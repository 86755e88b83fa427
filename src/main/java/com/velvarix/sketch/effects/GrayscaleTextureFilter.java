/*
 * Two-input shader stage that maps an incoming frame onto a texture bitmap by gray level. Bright
 * pixels turn white, dark ones turn black, and the band between shows a quarter of the texture
 * mixed with the gray value. The bitmap is fetched from BitmapCache by resource id, or decoded and
 * stored there on a miss. The GL texture is made from it on the first frame and deleted again in
 * a().
 */
package com.velvarix.sketch.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.velvarix.sketch.utils.BitmapCache;

public class GrayscaleTextureFilter extends project.android.imageprocessing.a.f {

    private int textureId;
    private Bitmap bitmap;

    public GrayscaleTextureFilter(Context context, int texId) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the resource's own pixel size instead of scaling it for screen
        // density, and RGB_565 uses 16 bits per pixel with no alpha; these options matter only on
        // a cache miss.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        bitmap = BitmapCache.getInstance().getBitmap(texId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), texId, options);
            BitmapCache.getInstance().putBitmap(texId, bitmap);
        }
    }

    @Override
    public void a() {
        super.a();
        if (textureId != 0) {
            int[] textures = { textureId };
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
     * The luminance weights sum to 1, so a neutral gray of 0.1 gives gray 0.1, which falls in the
     * middle band. There the texture is sampled at (x/2 + 0.5, y/2 + 0.5), the quadrant where both
     * coordinates are at least 0.5, and mixed with gray at alpha 0.8. Since color2.a is 1, the
     * result is gray*(gray/0.8 + 2*t*(1 - gray/0.8)) + 0.2*t, so gray 0.1 with a texture value of
     * 1.0 gives 0.3875.
     */
    @Override
    protected String b() {
        // @formatter:off
        String shader = "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "uniform sampler2D u_Texture2;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main()\n"
                + "{\n"
                + "vec3 color;\n"
                + "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
                + "float gray = dot(sample4, W);\n"
                + "if (gray > 0.20)\n"
                + "color= vec3(1.0);\n"
                + "else if (gray > 0.05){\n"
                + "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"
                + "vec4 color2;\n"
                + "vec4 color1;\n"
                + "color2= vec4(color, 1.0);\n"
                + "color1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\n"
                + "color = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;}\n" +
                "else\n"+
                "color = vec3(0.0);\n"+
                "gl_FragColor = vec4(color, 1.0);\n}\n";
        // @formatter:on
        return shader;
    }

}
