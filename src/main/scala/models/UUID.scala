/*
 * Wraps an id string for route parameters. Binding accepts any path value without checking its
 * format, and unbinding writes the string back.
 */
package models

import play.api.mvc.PathBindable

case class UUID(stringify: String) {
  override def toString = stringify
}

object UUID {
  def generate() = UUID(java.util.UUID.randomUUID.toString)

  implicit val pathBindable: PathBindable[UUID] = new PathBindable[UUID] {
    def bind(key: String, value: String) = Right(UUID(value))
    def unbind(key: String, id: UUID) = id.stringify
  }
}
