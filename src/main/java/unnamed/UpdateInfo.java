/*
 * Plain data holder with an index, a count, an image URL, a name, a description, a link and a
 * SlideView reference. Values are stored and returned exactly as given, with no checks or derived
 * values.
 */
package unnamed;

import com.brivirix.iparty.app.widget.SlideView;

public class UpdateInfo {

    private int index;
    private int count;
    private String imageUrl;
    private String link;
    private String name;
    private String description;
    private SlideView slideView;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSlideView(SlideView sv) {
        slideView = sv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
