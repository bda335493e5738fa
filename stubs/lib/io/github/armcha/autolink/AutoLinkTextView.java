// Stand-in for AutoLinkTextView V2 (io.github.armcha.autolink, not served): a TextView that finds
// the URLs in its text, shows each under its transformation (e.g. a title instead of the address),
// colours them and reports a tap on one to onAutoLinkClick.
package io.github.armcha.autolink;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AutoLinkTextView extends AppCompatTextView {
    // created lazily: TextView's constructor calls setText before field initialisers run
    private Set<Mode> modes;
    private Map<String, String> transformations;
    private Function1<? super AutoLinkItem, Unit> onClick;
    private CharSequence source;
    private int urlModeColor = Color.BLUE;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(Mode... modes) {
        if (this.modes == null) this.modes = new HashSet<>();
        for (Mode mode : modes) this.modes.add(mode);
        refresh();
    }

    /** Shows each URL (first) as its text (second). */
    @SafeVarargs
    public final void addUrlTransformations(Pair<String, String>... pairs) {
        if (transformations == null) transformations = new HashMap<>();
        for (Pair<String, String> pair : pairs) transformations.put(pair.getFirst(), pair.getSecond());
        refresh();
    }

    public int getUrlModeColor() {
        return urlModeColor;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
        refresh();
    }

    public void onAutoLinkClick(Function1<? super AutoLinkItem, Unit> body) {
        onClick = body;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // text the view already linkified (TextView sets its own text again, e.g. for a movement method)
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), LinkSpan.class).length > 0) {
            super.setText(text, type);
            return;
        }
        if (text != null && modes != null && !modes.isEmpty()) {
            // (sets the current text again, so it comes before source is kept)
            if (!(getMovementMethod() instanceof LinkMovementMethod)) setMovementMethod(LinkMovementMethod.getInstance());
            source = text;
            super.setText(linkify(text), type);
            return;
        }
        source = text;
        super.setText(text, type);
    }

    private void refresh() {
        if (source != null) setText(source, BufferType.SPANNABLE);
    }

    private CharSequence linkify(CharSequence text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        int last = 0;
        while (matcher.find()) {
            out.append(text, last, matcher.start());
            String url = matcher.group();
            String shown = transformations != null && transformations.containsKey(url) ? transformations.get(url) : url;
            AutoLinkItem item = new AutoLinkItem(out.length(), out.length() + shown.length(), url, shown, MODE_URL.INSTANCE);
            out.append(shown);
            out.setSpan(new LinkSpan(item), item.getStartPoint(), item.getEndPoint(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        out.append(text, last, text.length());
        return out;
    }

    /** A shown link: coloured, and reported to onAutoLinkClick when tapped. */
    private class LinkSpan extends ClickableSpan {
        private final AutoLinkItem item;

        LinkSpan(AutoLinkItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View widget) {
            if (onClick != null) onClick.invoke(item);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(urlModeColor);
            ds.setUnderlineText(false);
        }
    }
}
