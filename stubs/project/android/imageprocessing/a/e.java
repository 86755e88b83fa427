// Stand-in for the GPU image-processing library's filter group: a frame that reaches the group goes
// to its initial filters, and what its terminal filter sends it goes to the group's own targets.
package project.android.imageprocessing.a;

import java.util.ArrayList;
import java.util.List;

public class e extends a_2 {
    private final List<a_2> initialFilters = new ArrayList<>();
    private final List<a_2> filters = new ArrayList<>();
    private a_2 terminalFilter;

    public void b(a_2 filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void a(a_2 filter) {
        filters.add(filter);
    }

    public void c(a_2 filter) {
        terminalFilter = filter;
        filters.add(filter);
    }

    @Override
    public void a() {
        for (a_2 filter : filters) {
            filter.a();
        }
    }

    @Override
    public void a(int texture, project.android.imageprocessing.c.a source, boolean newData) {
        if (source == terminalFilter) {
            send(texture, newData);
        } else {
            for (a_2 filter : initialFilters) {
                filter.a(texture, this, newData);
            }
        }
    }
}
