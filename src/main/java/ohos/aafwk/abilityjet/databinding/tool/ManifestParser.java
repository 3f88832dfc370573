package ohos.aafwk.abilityjet.databinding.tool;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used to extract the package name from the configuration file of the hap package
 */
@Deprecated
public class ManifestParser extends DefaultHandler {
    private static final String PACKAGE_STRING = "package";
    private static final String MANIFEST_STRING = "manifest";
    private String packageName;

    /**
     * readFromManifest
     *
     * <p>
     * read manifest.xml file in hap
     * </p>
     *
     * @param manifestPath manifest file path
     *
     * @return Manifest parser
     */
    @Deprecated
    public static ManifestParser readFromManifest(String manifestPath) {
        if (manifestPath == null) {
            System.out.println("err in read manifest file is: manifestPath is null");
            return null;
        }
        // The parser is returned even when parsing failed, so getPackageName may then be null.
        ManifestParser parser = new ManifestParser();
        parser.parse(manifestPath);
        return parser;
    }

    /**
     * parse
     *
     * <p>
     * parse the manifest
     * </p>
     *
     * @param url manifest file path
     */
    private void parse(String url) {
        // get SAXParserFactory instance
        SAXParserFactory sf = SAXParserFactory.newInstance();
        try {
            // Any document with a DOCTYPE declaration fails to parse, so no DTD is processed; it
            // ends in the catch below.
            sf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // get SAXParser instance
            SAXParser sp = sf.newSAXParser();

            // begin to parse
            sp.parse(url, this);
        } catch (IllegalArgumentException | IOException | SAXException | ParserConfigurationException e) {
            // Failures are only printed; the package name stays null, or keeps a value found
            // before the error.
            System.out.println("parse error, url is " + url);
        }
    }

    /**
     * startDocument
     *
     * <p>
     * the starting point of parsing
     * </p>
     *
     */
    @Override
    public void startDocument() {
        System.out.println("start to parse manifest file");
    }

    /**
     * Method: startElement
     * <p>
     * get the content of the element
     * </p>
     *
     * @param attributes : the attributes of element
     * @param localName : the localName of element
     * @param qName : the qName of element
     * @param uri : the uri of element
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Without attributes there is no package attribute to read.
        if (attributes == null) {
            return;
        }

        // Matches the qualified name exactly, so a prefixed manifest element is ignored; the first
        // "package" attribute wins.
        if (qName.equals(MANIFEST_STRING)) {
            int count = attributes.getLength();

            for (int i = 0; i < count; i++) {
                String name = attributes.getQName(i);
                if (name.equals(PACKAGE_STRING)) {
                    packageName = attributes.getValue(i);
                    return;
                }
            }
        }
    }

    /**
     * endElement
     *
     * <p>
     * end of the element
     * </p>
     *
     * @param qName qName
     * @param uri uri
     * @param localName localName
     */
    @Override
    public void endElement(String uri, String localName, String qName) {
    }

    /**
     * endDocument
     *
     * <p>
     * end of the document
     * </p>
     *
     */
    @Override
    public void endDocument() {
        System.out.println("finish parsing");
    }

    /**
     * getPackageName
     *
     * <p>
     * get packageName;
     * </p>
     *
     * @return packageName
     */
    public String getPackageName() {
        // Null when no manifest element with a package attribute was parsed.
        return packageName;
    }
}
