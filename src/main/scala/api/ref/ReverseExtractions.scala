/*
 * Builds reverse handler references for the extraction and extractor API actions of
 * api.Extractions. Each method looks up the controller instance and calls the matching action with
 * the given arguments. It pairs that call with a HandlerDef naming the controller, method,
 * parameter types, HTTP verb, comment text and path pattern. The path patterns all start from
 * Routes.prefix. The methods share no state, and none depends on another being called first.
 */
import play.core.Router._

import play.api.mvc._

import models.UUID

package api.ref {

    // Reverse handler references for api.Extractions; the controller instance comes from the
    // running application's global settings, or from the default global when none is running.
    class ReverseExtractions {


        /**
         * POST on api/extractors; listExtractors uses the same path with GET, so the verb alone
         * tells the two routes apart. The empty Seq records that the action takes no parameters.
         */
        def addExtractorInfo(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).addExtractorInfo(), HandlerDef(this, "api.Extractions", "addExtractorInfo", Seq(), "POST", """""", Routes.prefix + """api/extractors""")
        )
    
        /**
         * The fallback to DefaultGlobal lets a reference be built with no running application. The
         * controller is still resolved through getControllerInstance either way.
         */
        def getExtractorServersIP(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).getExtractorServersIP(), HandlerDef(this, "api.Extractions", "getExtractorServersIP", Seq(), "GET", """""", Routes.prefix + """api/extractions/servers_ips""")
        )
    
        def getDTSRequests(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).getDTSRequests(), HandlerDef(this, "api.Extractions", "getDTSRequests", Seq(), "GET", """""", Routes.prefix + """api/extractions/requests""")
        )
    
        def multipleUploadByURL(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).multipleUploadByURL(), HandlerDef(this, "api.Extractions", "multipleUploadByURL", Seq(), "POST", """""", Routes.prefix + """api/extractions/multiple_uploadby_url""")
        )
    
        /**
         * The Seq(classOf[UUID]) entry lines up with the single id argument. A parameter list that
         * does not match the action's signature would describe a different handler than the one
         * called.
         */
        def fetch(id:UUID): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).fetch(id), HandlerDef(this, "api.Extractions", "fetch", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractions/$id<[^/]+>/metadata""")
        )
    
        /**
         * The $id<[^/]+> segment matches one path segment with no slash. If the prefix is "/", the
         * id abc gives /api/extractions/abc/status.
         */
        def checkExtractorsStatus(id:UUID): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).checkExtractorsStatus(id), HandlerDef(this, "api.Extractions", "checkExtractorsStatus", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractions/$id<[^/]+>/status""")
        )
    
        /**
         * A GET on api/extractors with an id appended. It differs from listExtractors only by the
         * extra id segment.
         */
        def getExtractorInfo(id:UUID): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).getExtractorInfo(id), HandlerDef(this, "api.Extractions", "getExtractorInfo", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractors/$id<[^/]+>""")
        )
    
        /**
         * A POST with no path parameters. Any input comes from the request body or query string
         * rather than the path.
         */
        def uploadByURL(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).uploadByURL(), HandlerDef(this, "api.Extractions", "uploadByURL", Seq(), "POST", """""", Routes.prefix + """api/extractions/upload_url""")
        )
    
        def getExtractorInputTypes(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).getExtractorInputTypes(), HandlerDef(this, "api.Extractions", "getExtractorInputTypes", Seq(), "GET", """""", Routes.prefix + """api/extractions/supported_input_types""")
        )
    
        /**
         * The triple-quoted text is a section header kept as the route's comment. It has no effect
         * on how the route matches.
         */
        def listExtractors(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).listExtractors(), HandlerDef(this, "api.Extractions", "listExtractors", Seq(), "GET", """ ----------------------------------------------------------------------
 EXTRACTORS ENDPOINTS
 ----------------------------------------------------------------------""", Routes.prefix + """api/extractors""")
        )
    
        /**
         * Its comment string travels with the HandlerDef as metadata only.
         */
        def getExtractorDetails(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).getExtractorDetails(), HandlerDef(this, "api.Extractions", "getExtractorDetails", Seq(), "GET", """API for temporary fix for BD-289""", Routes.prefix + """api/extractions/extractors_details""")
        )
    
        /**
         * showPreviews has no placeholder in the path pattern, so the routing layer takes it from
         * the query string rather than from a path segment.
         */
        def uploadExtract(showPreviews:String): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).uploadExtract(showPreviews), HandlerDef(this, "api.Extractions", "uploadExtract", Seq(classOf[String]), "POST", """""", Routes.prefix + """api/extractions/upload_file""")
        )
    
        /**
         * This route ends in /statuses, while checkExtractorsStatus ends in /status. That
         * one-letter suffix difference is all that separates the two GET routes for the same id.
         */
        def checkExtractionsStatuses(id:UUID): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).checkExtractionsStatuses(id), HandlerDef(this, "api.Extractions", "checkExtractionsStatuses", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractions/$id<[^/]+>/statuses""")
        )
    
        /**
         * The only POST that carries an id in its path. The id is the one UUID entry in the
         * parameter-type list.
         */
        def submitExtraction(id:UUID): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).submitExtraction(id), HandlerDef(this, "api.Extractions", "submitExtraction", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/extractions/$id<[^/]+>/submit""")
        )
    
        /**
         * A GET with no parameters under api/extractions, next to the servers_ips, requests and
         * details routes.
         */
        def getExtractorNames(): HandlerRef[_] = new HandlerRef(
            play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Extractions]).getExtractorNames(), HandlerDef(this, "api.Extractions", "getExtractorNames", Seq(), "GET", """""", Routes.prefix + """api/extractions/extractors_names""")
        )
    
    }

}
