/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Parses plist XML: dict gives HashMap, array ArrayList, string String, integer Integer, real
 * Float, true and false Boolean, date and data their text.
 */
public class PlistParser {

	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> parse(InputStream in) throws IOException {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The plist DTD is not fetched.
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Element root = builder.parse(in).getDocumentElement();
			return (HashMap<String, Object>) value(elements(root).get(0));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Invalid plist", e);
		}
	}

	private static List<Element> elements(Element parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static Object value(Element e) {
		String tag = e.getTagName();
		if (tag.equals("dict")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			List<Element> items = elements(e);
			for (int i = 0; i + 1 < items.size(); i += 2) {
				map.put(items.get(i).getTextContent(), value(items.get(i + 1)));
			}
			return map;
		} else if (tag.equals("array")) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Element item : elements(e)) {
				list.add(value(item));
			}
			return list;
		} else if (tag.equals("integer")) {
			return Integer.valueOf(e.getTextContent().trim());
		} else if (tag.equals("real")) {
			return Float.valueOf(e.getTextContent().trim());
		} else if (tag.equals("true") || tag.equals("false")) {
			return Boolean.valueOf(tag);
		}
		return e.getTextContent();
	}
}
