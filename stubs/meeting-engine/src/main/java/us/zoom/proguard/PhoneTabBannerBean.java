/* Stand-in (phone UI): what a phone-tab banner shows: title, optional lines and its actions. */
package us.zoom.proguard;

import java.util.List;

public class PhoneTabBannerBean {
    private final CharSequence title;
    private final String label;
    private final String additionInfo;
    private final String description;
    private final List<Object> actions;

    public PhoneTabBannerBean(CharSequence title, String label, String additionInfo, String description, List<Object> actions) {
        this.title = title;
        this.label = label;
        this.additionInfo = additionInfo;
        this.description = description;
        this.actions = actions;
    }

    public CharSequence getTitle() { return title; }
    public String getLabel() { return label; }
    public String getAdditionInfo() { return additionInfo; }
    public String getDescription() { return description; }
    public List<Object> getActions() { return actions; }
}
