/*
 * Maps a PART_DESCRIPTION row, holding one part's description and status in one language. PartVO
 * loads these rows into multiLanguage by matching number and type.
 */
package com.obriren.bb2.common;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The description of a part in one language.
 */
@Entity
@Table(name = "PART_DESCRIPTION")
public class PartDescriptionVO {

	@EmbeddedId
	private PartDescriptionPK pk;
	private String status;
	private String description;

	public PartDescriptionPK getPk() {
		return pk;
	}

	public String getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}
}
