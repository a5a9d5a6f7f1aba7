/*
 * Composite key of a part description: part number, part type and language code, so a part has at
 * most one description per language.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class PartDescriptionPK implements Serializable {

	private String partNumber;
	private String partType;
	private String languageCode;

	public String getLanguageCode() {
		return languageCode;
	}
}
