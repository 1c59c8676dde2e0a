package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * Represents an XML element
 * Contains element name, attributes, text content, and child elements
 */
public class XmlElement {
	// Name of XML element
	private String name;

	// Text content of XML element
	public String text = null;

	// Child XML elements nested within this element
	public Vector children;

	// Parent XML element, or null for root
	public XmlElement parent;

	// Name-value pairs of XML attributes
	public Vector attributes;

	/**
	 * Create an empty "unknown" element.
	 */
	public XmlElement() {
		// Elements built without a name are named "unknown".
		this("unknown", null, null);
	}

	/**
	 * Create an "unknown" element with a parent and attributes.
	 * @param parent parent element
	 * @param attributes name/value attribute pairs
	 */
	public XmlElement(XmlElement parent, Vector attributes) {
		this("unknown", parent, attributes);
	}

	/**
	 * Create an element with a name, parent and attributes.
	 * @param name element name
	 * @param parent parent element
	 * @param attributes name/value attribute pairs
	 */
	public XmlElement(String name, XmlElement parent, Vector attributes) {
		this.parent = parent;
		this.attributes = attributes;
		this.name = name;
	}

	/**
	 * Create an element with a name and text content.
	 */
	public XmlElement(XmlElement parent, String name, String text) {
		this(name, parent, null);
		this.text = text;
	}

	// Appends child element to this element's children vector
	/**
	 * Add a child XML element.
	 */
	public final void addChild(Object child) {
		if (children == null) {
			children = null;
			children = new Vector();
		}

		// Children are capped at 400, and extra ones are dropped without notice.
		if (children.size() < 400) {
			children.addElement(child);
		}
	}

	// Creates new child element and adds to parent's children
	/**
	 * Create and add a child element with optional text content.
	 * @param name child element name
	 * @param text optional text content
	 * @return newly created child element
	 */
	public final XmlElement newChild(String name, String text) {
		XmlElement child = new XmlElement(name, this, null);
		if (text != null) {
			child.text = text;
		}
		// The child gets this element as parent and is returned even when the cap drops it.
		addChild(child);
		return child;
	}

	// Returns text content of this element
	/**
	 * Return the element's text content or an empty string.
	 * @return the element's text content or an empty string
	 */
	public final String getText() {
		return text == null
				? ""
				: text.toString();
	}

	// Returns value of named attribute
	/**
	 * Return an attribute value by name.
	 * @param name attribute name
	 */
	public final String getAttribute(String name) {
		return XmlUtil.getAttributeValue(name, attributes);
	}

	/**
	 * Return the value of the type attribute.
	 * @return the value of the type attribute
	 */
	public final String getType() {
		return getAttribute("type");
	}

	// Checks if element has xmlns attribute matching specified namespace
	public final boolean hasNamespace(String namespace) {
		String attr;
		// A missing xmlns never matches, even when namespace is null.
		if ((attr = getAttribute("xmlns")) == null) {
			return false;
		}

		return attr.equals(namespace);
	}

	// Finds and returns first child matching name and namespace
	/**
	 * Find the first child element matching a name/namespace.
	 * @param name child element name, or null to match any
	 * @param namespace child namespace to match
	 * @return matching child element, or null
	 */
	public final XmlElement findChild(String name, String namespace) {
		if (children == null) {
			return null;
		}

		XmlElement child;
		for (int i = 0, size = children.size(); i < size; i++) {
			child = (XmlElement) children.elementAt(i);
			// A null name matches any name; the namespace must still be equal.
			if ((name == null || name.equals(child.name)) && child.hasNamespace(namespace)) {
				return child;
			}
		}

		return null;
	}

	// Sets xmlns attribute to specified namespace value
	/**
	 * Set the xmlns attribute.
	 * @param namespace desired namespace
	 */
	public final void setNamespace(String namespace) {
		setAttribute("xmlns", namespace);
	}

	// Sets value of named attribute - adds, updates, or removes based on value
	/**
	 * Add, update, or remove an attribute.
	 * @param name attribute name
	 * @param value attribute value, or null to remove
	 */
	public final void setAttribute(String name, String value) {
		if (name == null) {
			return;
		}

		if (attributes == null) {
			attributes = null;
			attributes = new Vector();
		}

		// Attributes are stored flat as name, value pairs, e.g. [type, get, xmlns, x]. Names sit
		// at even indices, so the step is 2.
		for (int i = 0, size = attributes.size(); i < size; i += 2) {
			if (((String) attributes.elementAt(i)).equals(name)) {
				if (value != null) {
					attributes.setElementAt(value, i + 1);
				}

				else {
					// Removing at i twice drops the name and then the value, which has shifted
					// into i. Returning right after keeps the stale size unused.
					attributes.removeElementAt(i);
					attributes.removeElementAt(i);
				}

				return;
			}
		}

		// Removing an attribute that is absent changes nothing.
		if (value == null) {
			return;
		}

		attributes.addElement(name);
		attributes.addElement(value);
	}

	/**
	 * Set the type attribute.
	 * @param type desired type value, or null to remove
	 */
	public final void setType(String type) {
		setAttribute("type", type);
	}

	/**
	 * Return the first child element by name.
	 * @param name child element name
	 * @return matching child element, or null
	 */
	public final XmlElement getChild(String name) {
		if (children == null) {
			return null;
		}

		XmlElement child;
		for (int i = 0, size = children.size(); i < size; i++) {
			// Unlike findChild, this matches the name only, ignoring the namespace.
			if ((child = (XmlElement) children.elementAt(i)).getName().equals(name)) {
				return child;
			}
		}

		return null;
	}

	// Finds first child with text content matching specified value
	/**
	 * Find a child element by matching its text content.
	 * @param text expected text content
	 * @return matching child element, or null
	 */
	public final XmlElement getChildByText(String text) {
		if (children == null) {
			return null;
		}

		XmlElement child;
		for (int i = 0, size = children.size(); i < size; i++) {
			child = (XmlElement) children.elementAt(i);
			// text must not be null. A child without text compares as "".
			if (text.equals(child.getText())) {
				return child;
			}
		}

		return null;
	}

	// Returns text content of named child element, or empty string if not found
	/**
	 * Return the text content from a named child element.
	 * @param name child element name
	 * @return the text content from a named child element
	 */
	public final String getChildText(String name) {
		try {
			XmlElement child = this.getChild(name);
			// A missing child throws here and is caught, so missing and empty children both give
			// "".
			return child.getText();
		}

		catch (Exception exception) {
			return "";
		}
	}

	/**
	 * Escapes the five XML special characters, e.g. a<b&c becomes a&lt;b&amp;c. Null writes
	 * nothing.
	 */
	private static void escapeText(StringBuffer buffer, String text) {
		if (text == null) {
			return;
		}

		for (int i = 0, size = text.length(); i < size; i++) {
			char c;
			switch (c = text.charAt(i)) {
				case '"':
					buffer.append("&quot;");
					break;

				case '&':
					buffer.append("&amp;");
					break;

				case '\'':
					buffer.append("&apos;");
					break;

				case '<':
					buffer.append("&lt;");
					break;

				case '>':
					buffer.append("&gt;");
					break;

				default:
					buffer.append(c);
			}
		}
	}

	/**
	 * Generate the XML string for this element.
	 * @return the XML string for this element
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		appendTo(buffer);
		return buffer.toString();
	}

	/**
	 * Append the XML markup of this element; children of BINVAL are skipped.
	 * @param buffer output buffer
	 */
	public final void appendTo(StringBuffer buffer) {
		buffer.append('<').append(this.getName());
		if (attributes != null) {
			appendAttributes(buffer);
		}

		// Self-closing only when children is null. An empty but existing children vector still
		// gives an open and close pair.
		if (text == null && children == null) {
			buffer.append("/>");
			return;
		}

		buffer.append('>');
		// Text is written before any children.
		escapeText(buffer, text);
		// BINVAL keeps its text but never writes its children.
		if (!this.getName().equals("BINVAL") && children != null) {
			for (int i = 0, size = children.size(); i < size; i++) {
				((XmlElement) children.elementAt(i)).appendTo(buffer);
			}
		}

		buffer.append("</").append(this.getName()).append('>');
	}

	/**
	 * Append the attributes as escaped name="value" pairs.
	 * @param buffer output buffer
	 */
	public final void appendAttributes(StringBuffer buffer) {
		String name;
		String value;
		for (int i = 0, size = attributes.size(); i < size; i += 2) {
			name = (String) attributes.elementAt(i);
			value = (String) attributes.elementAt(i + 1);
			// Names are written as stored; only values are escaped.
			buffer.append(' ').append(name).append("=\"");
			escapeText(buffer, value);
			buffer.append('"');
		}
	}

	/**
	 * Return the element name.
	 * @return the element name
	 */
	public String getName() {
		return name;
	}

	// Creates and adds child element with specified namespace
	/**
	 * Create a child element and set its namespace.
	 * @param name child element name
	 * @param namespace child namespace
	 */
	public final XmlElement addNamespacedChild(String name, String namespace) {
		XmlElement child;
		(child = newChild(name, null)).setNamespace(namespace);
		return child;
	}

	public static void staticSuperCleaningRoutine() {}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ir");
	}

	static {
		MultiME.classLoaded("ir");
	}
}
