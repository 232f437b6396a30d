// Stand-in for kotlin.text.MatchResult.groupValues: hands on to the list kotlin.text.MatchResult.getGroupValues gives.
package text;

import java.util.List;

public final class GroupList {
    public final List<String> values;

    public GroupList(List<String> values) {
        this.values = values;
    }

    public Object get(int index) {
        return values.get(index);
    }
}
