// Stand-in for kotlin.text.MatchResult: hands on to kotlin.text.MatchResult.
package text;

import kotlin.text.MatchResult;

public final class TextMatch {
    public final MatchResult match;

    public TextMatch(MatchResult match) {
        this.match = match;
    }

    public GroupList groupValues() {
        return new GroupList(match.getGroupValues());
    }
}
