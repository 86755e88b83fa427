// Stand-in for the GPU image-processing library's multi-input filter: once every registered slot
// has a frame, it sends slot 0's frame on. No OpenGL.
package project.android.imageprocessing.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f extends a_2 {
    protected List<project.android.imageprocessing.c.a> b_5 = new ArrayList<>();
    private final Map<project.android.imageprocessing.c.a, Integer> frames = new HashMap<>();

    public f(int inputs) {
    }

    public void a(project.android.imageprocessing.c.a source, int slot) {
        b_5.add(slot, source);
    }

    public void r() {
        b_5.clear();
        frames.clear();
    }

    @Override
    public void a(int texture, project.android.imageprocessing.c.a source, boolean newData) {
        frames.put(source, texture);
        if (frames.keySet().containsAll(b_5)) {
            int frame = frames.get(b_5.get(0));
            frames.clear();
            send(frame, newData);
        }
    }
}
