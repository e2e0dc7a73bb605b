/*
 * Keeps JSON documents in insertion-ordered maps, each guarded by its store's own lock. Adds
 * helpers for timestamps and for string-list fields that return new documents rather than changing
 * them.
 */
package services

import java.time.{Instant, ZoneOffset}
import java.time.format.DateTimeFormatter
import play.api.libs.json._
import scala.collection.mutable

/** JSON documents by id, in the order they were added. */
class Docs {
  private val docs = mutable.LinkedHashMap[String, JsObject]()
  def all: List[JsObject] = synchronized(docs.values.toList)
  def get(id: String): Option[JsObject] = synchronized(docs.get(id))
  def put(id: String, doc: JsObject): Unit = synchronized(docs(id) = doc)
  def remove(id: String): Option[JsObject] = synchronized(docs.remove(id))
  def clear(): Unit = synchronized(docs.clear())
  /**
   * f runs while the lock is held, so a read-modify-write on one store is not interleaved with
   * other calls on it. An unknown id gives None and f is not run.
   */
  def update(id: String)(f: JsObject => JsObject): Option[JsObject] = synchronized(docs.get(id).map { d => val n = f(d); docs(id) = n; n })
}

object Docs {
  private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
  def now(): String = iso.format(Instant.now)
  def text(v: JsValue): String = v match { case JsString(s) => s case o => o.toString }
  def strings(d: JsValue, field: String): Seq[String] = (d \ field).asOpt[Seq[String]].getOrElse(Nil)
  /**
   * Appends and then removes duplicates, so ["a","b"] plus "a" stays ["a","b"]; a missing or
   * non-string-list field starts empty.
   */
  def add(d: JsObject, field: String, v: String): JsObject = d ++ Json.obj(field -> Json.toJson((strings(d, field) :+ v).distinct))
  def drop(d: JsObject, field: String, v: String): JsObject = d ++ Json.obj(field -> Json.toJson(strings(d, field).filterNot(_ == v)))
  /**
   * A missing or non-array field is replaced by a one-element array.
   */
  def append(d: JsObject, field: String, v: JsValue): JsObject = d ++ Json.obj(field -> ((d \ field).asOpt[JsArray].getOrElse(Json.arr()) :+ v))
}

object SpaceStore {
  val spaces = new Docs
}
