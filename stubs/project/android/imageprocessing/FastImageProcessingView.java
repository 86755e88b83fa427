// Stand-in for the GPU image-processing library's preview view (a renderer, not rebuilt here):
// it draws nothing, and a render request runs the pipeline's pass at once on the calling thread.
package project.android.imageprocessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FastImageProcessingView extends View {
    private a_2 pipeline;

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(a_2 pipeline) {
        this.pipeline = pipeline;
    }

    public void requestRender() {
        pipeline.render();
    }
}
