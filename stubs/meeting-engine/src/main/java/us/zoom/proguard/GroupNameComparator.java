/* Stand-in (chat UI): orders subgroups by name, by the locale's collation (unnamed last). */
package us.zoom.proguard;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class GroupNameComparator implements Comparator<SubgroupItemInfo> {
    private final Collator collator;

    public GroupNameComparator(Locale locale) { collator = Collator.getInstance(locale); }

    @Override
    public int compare(SubgroupItemInfo a, SubgroupItemInfo b) {
        if (a.getName() == null || b.getName() == null) return a.getName() == null ? (b.getName() == null ? 0 : 1) : -1;
        return collator.compare(a.getName(), b.getName());
    }
}
