/*
 * Declares a subclass of BusinessKeys that adds no fields of its own.
 */
package com.zenrelix.system.msgcenter.model;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode skip inherited fields unless callSuper is set.
 */
@Data
public class TextMsgKeys extends BusinessKeys {

}
