/*
 * Plain mutable holder for the text that describes one media entry, with a getter and setter for
 * each of its nine string fields. Every field starts null, and each setter stores its argument as
 * given with no checks. Callers must therefore be ready for null from any getter that was never
 * set.
 */
package app.sdk.core;

public class PanoramaMediaItem {

	private String title;
	private String subtitle;
	private String path;
	private String url;
	private String tag;
	private String author;
	private String description;
	private String thumbnail;
	private String name;

	public String getTitle() {

		return title;
	}

	public String getSubtitle() {

		return subtitle;
	}

	public String getPath() {

		return path;
	}

	public String getUrl() {

		return url;
	}

	public String getTag() {

		return tag;
	}

	public String getAuthor() {

		return author;
	}

	public String getDescription() {

		return description;
	}

	public String getThumbnail() {

		return thumbnail;
	}

	public String getName() {

		return name;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public void setSubtitle(String subtitle) {

		this.subtitle = subtitle;
	}

	public void setPath(String path) {

		this.path = path;
	}

	public void setUrl(String url) {

		this.url = url;
	}

	public void setTag(String tag) {

		this.tag = tag;
	}

	public void setAuthor(String author) {

		this.author = author;
	}

	public void setDescription(String description) {

		this.description = description;
	}

	public void setThumbnail(String thumbnail) {

		this.thumbnail = thumbnail;
	}

	public void setName(String name) {

		this.name = name;
	}
}
