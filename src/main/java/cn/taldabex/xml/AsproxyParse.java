/*
 * Turns XML message strings into result objects: a conference with its users, calls and media; an
 * EMR-template response whose templates nest into a tree; and a floor response. Each public method
 * removes newlines that follow a tag, parses with a DOM builder whose entity resolver returns
 * empty input, then walks child nodes by tag name and copies text or attribute values into fields.
 * Any exception while parsing or walking makes the method return null rather than a partly filled
 * object. Causes include a number that fails to parse and a child that is not an element. The
 * private overload of parseEMRTemplate recurses to build the template tree.
 */
package cn.taldabex.xml;

import cn.taldabex.common.ACallInfo;
import cn.taldabex.common.AConferenceInfo;
import cn.taldabex.common.AEmrTemplate;
import cn.taldabex.common.AMediaInfo;
import cn.taldabex.common.AUserInfo;
import cn.taldabex.struct.AGetEMRTemplateResponse;

import com.lemon.proxy.sip.dto.FloorResponse;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class AsproxyParse {
	/** External entities of a peer's message resolve to nothing, so no file or URL is read. */
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * Expected shape is root > conference(id, entity) > users > user(id, entity) > type,
	 * displaytext, call(id) > media > type, label, status, ssrc. Elements with other names or
	 * without children are skipped. If several conference elements appear, later id and entity
	 * values overwrite earlier ones, while users from all of them collect in the same userlist.
	 */
	public static AConferenceInfo parseConferenceInfo( String str ) {
		AConferenceInfo ret = null;

		StringReader sr = null;
		try {
			ret = new AConferenceInfo();
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = f.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			// Dropping newlines after tags keeps them out of the DOM as text nodes. The loops
			// below cast every child to Element, and a text node would throw ClassCastException,
			// turning the whole result into null.
			str = str.replace(">\n", ">");
			sr = new StringReader(str);
			Document doc = docBuilder.parse(new InputSource(sr));
			Element documentElement = doc.getDocumentElement();
			NodeList nodelist = documentElement.getChildNodes();
			for (int i = 0; i < nodelist.getLength(); i++) {
				Element item = (Element) nodelist.item(i);
				String nodename = item.getNodeName();
				// An empty <conference/> fails the hasChildNodes check, so its attributes are
				// ignored as well.
				if (item.hasChildNodes() && nodename.equals("conference")) {
					NamedNodeMap namemap = item.getAttributes();
					for (int j = 0; j < namemap.getLength(); j++) {
						Attr attr = (Attr) namemap.item(j);
						if (attr.getName().equals("id")) {
							// A non-numeric id throws NumberFormatException, which the catch turns
							// into a null result.
							ret.id = Integer.parseInt(attr.getValue());
						} else if (attr.getName().equals("entity")) {
							ret.entity = attr.getValue();
						}
					}
					NodeList nodelist2 = item.getChildNodes();
					for (int j = 0; j < nodelist2.getLength(); j++) {
						Element item2 = (Element) nodelist2.item(j);
						String nodename2 = item2.getNodeName();
						if (item2.hasChildNodes() && nodename2.equals("users")) {
							NodeList nodelist3 = item2.getChildNodes();
							for (int k = 0; k < nodelist3.getLength(); k++) {
								Element item3 = (Element) nodelist3.item(k);
								String nodename3 = item3.getNodeName();
								if (item3.hasChildNodes() && nodename3.equals("user")) {
									AUserInfo _AUserInfo = new AUserInfo();
									NamedNodeMap namemap3 = item3.getAttributes();
									for (int l = 0; l < namemap3.getLength(); l++) {
										Attr attr = (Attr) namemap3.item(l);
										if (attr.getName().equals("id")) {
											_AUserInfo.id = Integer.parseInt(attr.getValue());
										} else if (attr.getName().equals(
												"entity")) {
											_AUserInfo.entity = attr.getValue();
										}
									}
									NodeList nodelist4 = item3.getChildNodes();
									for (int l = 0; l < nodelist4.getLength(); l++) {
										Element item4 = (Element) nodelist4.item(l);
										String nodename4 = item4.getNodeName();
										if (item4.hasChildNodes()) {
											if ( nodename4.equals("type") ) {
												// Only the first child's value is read, so for
												// <type>audio</type> this is "audio". A repeated
												// type element overwrites the earlier value.
												_AUserInfo.type = item4.getFirstChild().getNodeValue();
											} else if ( nodename4.equals("displaytext") ) {
												_AUserInfo.displaytext = item4.getFirstChild().getNodeValue();
											} else if ( nodename4.equals("call")) {
												ACallInfo call = new ACallInfo();
												NamedNodeMap namemap5 = item4.getAttributes();
												for (int n = 0; n < namemap5.getLength(); n++) {
													Attr attr = (Attr) namemap5.item(n);
													if (attr.getName().equals("id")) {
														call.callid = attr.getValue();
													}
												}
												NodeList nodelist5 = item4.getChildNodes();
												for (int n = 0; n < nodelist5.getLength(); n++) {
													Element item5 = (Element) nodelist5.item(n);
													String nodename5 = item5.getNodeName();
													if ( item5.hasChildNodes() && nodename5.equals("media")) {
														AMediaInfo media = new AMediaInfo();
														NodeList nodelist6 = item5.getChildNodes();
														for (int p = 0; p < nodelist6.getLength(); p++) {
															Element item6 = (Element) nodelist6.item(p);
															String nodename6 = item6.getNodeName();
															if (item6.hasChildNodes()) {
																if (nodename6.equals("type")) {
																	media.type = item6.getFirstChild().getNodeValue();
																} else if (nodename6.equals("label")) {
																	media.label = item6.getFirstChild().getNodeValue();
																} else if (nodename6.equals("status")) {
																	media.status = item6.getFirstChild().getNodeValue();
																} else if (nodename6.equals("ssrc")) {
																	// ssrc must be decimal text within int range;
																	// anything else aborts the whole parse.
																	media.ssrc = Integer.parseInt(item6.getFirstChild().getNodeValue());
																}
															}
														}
														// The media entry is added even when none of its
														// four fields matched, leaving them at their
														// defaults.
														call.medialist.add(media);
													}
												}
												_AUserInfo.calllist.add(call);
											}
										}
									}
									// The user is appended only after all of its calls and media
									// are collected.
									ret.userlist.add(_AUserInfo);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Discards the partial object, so callers get null for any malformed input.
			ret = null;

		} finally {
			if (sr != null) {
				sr.close();
				sr = null;
			}

		}

		return ret;
	}

	/**
	 * Reads the root's seq and params children; a method element is accepted but ignored. Inside
	 * params, responsecode, version and id fill scalar fields. Each EMRTemplate element is handed
	 * to the recursive overload, which appends one template per element to listEMRTemplate.
	 */
	public static AGetEMRTemplateResponse parseEMRTemplate(String aResponse) {
		StringReader sr = null;
		AGetEMRTemplateResponse getEMRTemplate = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			getEMRTemplate = new AGetEMRTemplateResponse();

			// Same newline removal as in parseConferenceInfo; the Element casts below depend on
			// it.
			aResponse = aResponse.replace(">\n", ">");

			sr = new StringReader(aResponse);
			InputSource is = new InputSource(sr);
			Document doc = docBuilder.parse(is);

			Element root = doc.getDocumentElement();
			NodeList body = root.getChildNodes();
			for (int i = 0; i < body.getLength(); i++) {
				Element item = (Element) body.item(i);
				String bodyName = item.getNodeName();
				if (item.hasChildNodes()) {
					if (bodyName.equals("seq")) {
						getEMRTemplate.m_nSeq = Integer.parseInt(item
								.getFirstChild().getNodeValue());
					} else if (bodyName.equals("method")) {

					} else if (bodyName.equals("params")) {
						NodeList params = item.getChildNodes();

						for (int j = 0; j < params.getLength(); j++) {
							Element param = (Element) params.item(j);
							String nodeName = param.getNodeName();
							if (param.hasChildNodes()) {
								if (nodeName.equals("responsecode")) {
									getEMRTemplate.m_nResponseCode = Integer
											.parseInt(param.getFirstChild()
													.getNodeValue());
								} else if (nodeName.equals("version")) {
									getEMRTemplate.m_strVersion = param
											.getFirstChild().getNodeValue();
								} else if (nodeName.equals("id")) {
									getEMRTemplate.m_strID = param
											.getFirstChild().getNodeValue();
								} else if (nodeName.equals("EMRTemplate")) {
									NodeList nodelist = param.getChildNodes();

									// The list is filled in place; the overload's return value is
									// not used.
									parseEMRTemplate(
											getEMRTemplate.listEMRTemplate,
											nodelist);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			getEMRTemplate = null;

		} finally {
			if (sr != null) {
				sr.close();
			}
		}

		return getEMRTemplate;
	}
	
	/**
	 * Finds the data by position, not by name. The root's first child is taken as the body, and
	 * the body's second child is taken as the params container, e.g.
	 * <r><body><method/><params>…</params></body></r>. Every param is kept as a String, port and
	 * ssrc included, so no number parsing can fail here.
	 */
	public static FloorResponse parseFloorResponse( String content ) {
		StringReader sr = null;
		FloorResponse response = null;
		try {
			sr = new StringReader( content.replace(">\n", ">") );
			response = new FloorResponse();
			InputSource is = new InputSource(sr);
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			Document doc = docBuilder.parse(is);
			Node body = doc.getDocumentElement().getChildNodes().item(0);
			// If the body has fewer than two children, item(1) returns null. The next call then
			// throws, and the method returns null.
			Node params = body.getChildNodes().item(1);
			NodeList paramList = params.getChildNodes();
			for (int i = 0; i < paramList.getLength(); i++) {
				Element paramItem = (Element) paramList.item(i);
				String paramName = paramItem.getNodeName();
				// A param with no text, such as <ip/>, is skipped and leaves its field unset.
				if (!paramItem.hasChildNodes()) {
					continue;
				}
				String paramValue = paramItem.getFirstChild().getNodeValue();
				if ("entity".equals(paramName) ) {
					response.entity = paramValue;
				} else if ( "floorid".equals(paramName) ) {
					response.floorid = paramValue;
				} else if ( "ip".equals(paramName) ) {
					response.ip = paramValue;
				} else if ( "port".equals(paramName) ) {
					response.port = paramValue;
				} else if ( "ssrc".equals(paramName) ) {
					response.ssrc = paramValue;
				} else if ( "responsecode".equals(paramName) ) {
					response.code = paramValue;
				}
			}
		} catch ( Exception e ) {
			response = null;
		} finally {
			if ( sr != null ) {
				sr.close();
				sr = null;
			}
		}
		return response;
	}

	/**
	 * Builds one AEmrTemplate from the children of a single EMRTemplate node and appends it to the
	 * given list. A nested EMRTemplate recurses into the current template's listChild, so nesting
	 * depth in the XML becomes depth in the tree. Fields absent from the XML keep AEmrTemplate's
	 * defaults. The return value is 0 in every case.
	 */
	private static int parseEMRTemplate(ArrayList<AEmrTemplate> aListEMRTemplate,
			NodeList sample) {
		int nListNum = 0;
		
		AEmrTemplate emrTemplate = new AEmrTemplate();
		
		for (int k = 0; k < sample.getLength(); k++) {
			Element child = (Element) sample.item(k);
			String childNode = child.getNodeName();
			if (child.hasChildNodes()) {
				if (childNode.equals("ID")) {
					emrTemplate.m_nID = Integer.parseInt(child.getFirstChild()
							.getNodeValue());
				} else if (childNode.equals("Name")) {
					emrTemplate.m_strName = child.getFirstChild()
							.getNodeValue();
				} else if (childNode.equals("ParentID")) {
					emrTemplate.m_nParentID = Integer.parseInt(child
							.getFirstChild().getNodeValue());
				} else if (childNode.equals("Type")) {
					emrTemplate.m_strType = child.getFirstChild()
							.getNodeValue();
				} else if (childNode.equals("Code")) {
					emrTemplate.m_strCode = child.getFirstChild()
							.getNodeValue();
				} else if (childNode.equals("State")) {
					emrTemplate.m_strState = child.getFirstChild()
							.getNodeValue();
				} else if (childNode.equals("Remark")) {
					emrTemplate.m_strRemark = child.getFirstChild()
							.getNodeValue();
				} else if (childNode.equals("Occupancy")) {
					emrTemplate.m_strOccupancy = child.getFirstChild()
							.getNodeValue();
				} else if (childNode.equals("IsGroup")) {
					int nIsGroup = Integer.parseInt(child.getFirstChild()
							.getNodeValue());
					// Flags are numeric text, and any value above 0 counts as true. "1" or "2"
					// give true, "0" or "-1" give false, and non-numeric text aborts the whole
					// parse with null.
					emrTemplate.m_bIsGroup = (nIsGroup > 0) ? true : false;
				} else if (childNode.equals("IsDefault")) {
					int nIsDefault = Integer.parseInt(child.getFirstChild()
							.getNodeValue());
					emrTemplate.m_bIsDefault = (nIsDefault > 0) ? true : false;
				} else if (childNode.equals("DisplayOrder")) {
					emrTemplate.m_nDisplayOrder = Integer.parseInt(child
							.getFirstChild().getNodeValue());
				} else if (childNode.equals("IsRequired")) {
					int nIsRequired = Integer.parseInt(child.getFirstChild()
							.getNodeValue());
					emrTemplate.m_bIsRequired = (nIsRequired > 0) ? true : false;
				} else if (childNode.equals("EMRTemplate")) {
					// nested templates become children of this one
					NodeList nodelist = child.getChildNodes();
					// Recursion depth follows XML nesting depth; each level adds its own template
					// to the parent's listChild.
					parseEMRTemplate(emrTemplate.listChild, nodelist);
				}
			}
		}
		// The template is appended even if no child name matched, giving an entry with only
		// default fields.
		aListEMRTemplate.add(emrTemplate);
		return nListNum;
	}
}
