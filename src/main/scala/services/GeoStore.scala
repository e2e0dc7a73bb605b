package services

import java.util.concurrent.atomic.AtomicLong

/** Sensors, their streams and the streams' datapoints, with the answers of datapoint searches kept by query. */
object GeoStore {
  val sensors, streams, datapoints, cache = new Docs
  private val counter = new AtomicLong

  def nextId(): String = counter.incrementAndGet().toString

  def clear(): Unit = Seq(sensors, streams, datapoints, cache).foreach(_.clear())
}
