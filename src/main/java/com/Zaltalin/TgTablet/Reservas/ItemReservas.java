/*
 * Interface with one method, isSecction, answering whether the implementer is a section.
 */
package com.Zaltalin.TgTablet.Reservas;

public abstract interface ItemReservas
{
  public abstract boolean isSecction();
}
