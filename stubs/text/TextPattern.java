// Stand-in for kotlin.text.Regex: hands on to kotlin.text.Regex.
package text;

import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import lazy.LazySequence;

public final class TextPattern {
    public final Regex regex;

    public TextPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    public static LazySequence findAll(TextPattern pattern, CharSequence input) {
        return new LazySequence(SequencesKt.map(pattern.regex.findAll(input, 0), (MatchResult match) -> new TextMatch(match)));
    }
}
