/*
 * Builds, for each action of the api.Files controller, a HandlerRef that pairs the action with a
 * HandlerDef describing its route. Every method takes the same path. It takes the global settings
 * of the running Play application, or DefaultGlobal when none is running, and asks them for the
 * api.Files controller instance. It then calls the action of the same name with its own arguments
 * and wraps the result together with the controller name, method name, parameter classes, HTTP
 * verb, a comment string and a URL pattern. Each pattern is _prefix followed by a path in which
 * every $name<[^/]+> marks a segment of one or more characters other than a slash. No state is
 * kept between calls, so the methods can be called in any order.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef
import models.UUID

package api.ref {

  /**
   * Declares no fields. Each call repeats the controller lookup and builds a new HandlerRef, so
   * two calls for the same action give two separate HandlerRef objects.
   */
  class ReverseFiles {


    /**
     * Both arguments reach the action, but only id has a segment in the pattern. A URL such as
     * api/files/abc/updateMetadata fills id with abc, and extractor_id travels only as a method
     * argument.
     */
    def updateMetadata(id:UUID, extractor_id:String): play.api.mvc.HandlerRef[_] = {
   
      // maybeApplication is None when no application is started, and getOrElse then falls back to
      // DefaultGlobal. A reference can therefore still be built outside a running application,
      // provided that fallback can supply the controller.
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).updateMetadata( id,  extractor_id), 
        HandlerDef(this, "api.Files", "updateMetadata", Seq(classOf[UUID],classOf[String]), "POST", """""", _prefix + """api/files/$id<[^/]+>/updateMetadata""")
      )
   
    }
  
    /**
     * The fixed segment rdfUserMetadata comes before the id here, whereas most file routes put the
     * id right after files. mappingNum has no segment in the pattern.
     */
    def getRDFUserMetadata(id:UUID, mappingNum:String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getRDFUserMetadata( id,  mappingNum), 
        HandlerDef(this, "api.Files", "getRDFUserMetadata", Seq(classOf[UUID],classOf[String]), "GET", """""", _prefix + """api/files/rdfUserMetadata/$id<[^/]+>""")
      )
   
    }
  
    /**
     * Read-only lookup, so the verb is GET. It differs from filePreviewsList only by its final
     * fixed segment, getPreviews against listpreviews.
     */
    def getPreviews(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getPreviews( id), 
        HandlerDef(this, "api.Files", "getPreviews", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/getPreviews""")
      )
   
    }
  
    /**
     * Two UUID segments. The first fills three_d_file_id and the second fills texture_id. The Seq
     * of classes handed to HandlerDef lists them in that same order, and it has to keep matching
     * the order of the method's parameters if either one changes.
     */
    def attachTexture(three_d_file_id:UUID, texture_id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).attachTexture( three_d_file_id,  texture_id), 
        HandlerDef(this, "api.Files", "attachTexture", Seq(classOf[UUID],classOf[UUID]), "POST", """""", _prefix + """api/files/$three_d_file_id<[^/]+>/3dTextures/$texture_id<[^/]+>""")
      )
   
    }
  
    /**
     * Single-id POST whose last segment, license, separates it from the other POST routes under
     * api/files/$id.
     */
    def updateLicense(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).updateLicense( id), 
        HandlerDef(this, "api.Files", "updateLicense", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/license""")
      )
   
    }
  
    /**
     * follow and unfollow take the same parameters and differ only in their last fixed segment.
     * name is passed to the action but has no segment in the pattern.
     */
    def follow(id:UUID, name : String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).follow( id,  name), 
        HandlerDef(this, "api.Files", "follow", Seq(classOf[UUID],classOf[String]), "POST", """""", _prefix + """api/files/$id<[^/]+>/follow""")
      )
   
    }
  
    /**
     * Takes no arguments, so HandlerDef gets Nil as its list of parameter classes. The path
     * api/files/searchusermetadata has no dynamic segment.
     */
    def searchFilesUserMetadata(): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).searchFilesUserMetadata(), 
        HandlerDef(this, "api.Files", "searchFilesUserMetadata", Nil,"POST", """""", _prefix + """api/files/searchusermetadata""")
      )
   
    }
  
    /**
     * The pattern starts with api/uploadToDataset/withFlags rather than api/files. A URL ending
     * withFlags/abc/xyz gives id abc and flags xyz. showPreviews and originalZipFile are handed
     * through to the action without any segment in the pattern.
     */
    def uploadToDataset(id:UUID, showPreviews:String, originalZipFile:String, flags:String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).uploadToDataset( id,  showPreviews,  originalZipFile,  flags), 
        HandlerDef(this, "api.Files", "uploadToDataset", Seq(classOf[UUID],classOf[String],classOf[String],classOf[String]), "POST", """""", _prefix + """api/uploadToDataset/withFlags/$id<[^/]+>/$flags<[^/]+>""")
      )
   
    }
  
    /**
     * Same shape as attachQueryThumbnail: two UUID segments, file first and thumbnail second. This
     * one sits under api/files, while the other sits under api/queries.
     */
    def attachThumbnail(file_id:UUID, thumbnail_id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).attachThumbnail( file_id,  thumbnail_id), 
        HandlerDef(this, "api.Files", "attachThumbnail", Seq(classOf[UUID],classOf[UUID]), "POST", """""", _prefix + """api/files/$file_id<[^/]+>/thumbnails/$thumbnail_id<[^/]+>""")
      )
   
    }
  
    /**
     * No-argument POST on api/dumpFilesMd. It is one of the few patterns here that does not start
     * with api/files.
     */
    def dumpFilesMetadata(): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).dumpFilesMetadata(), 
        HandlerDef(this, "api.Files", "dumpFilesMetadata", Nil,"POST", """""", _prefix + """api/dumpFilesMd""")
      )
   
    }
  
    /**
     * Shares its path with addMetadataJsonLD. The GET verb and the method name are what tell the
     * two HandlerDefs apart.
     */
    def getMetadataJsonLD(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getMetadataJsonLD( id), 
        HandlerDef(this, "api.Files", "getMetadataJsonLD", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/metadata.jsonld""")
      )
   
    }
  
    /**
     * Mirrors follow with the final segment unfollow. The types, verb and argument handling are
     * identical.
     */
    def unfollow(id:UUID, name : String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).unfollow( id,  name), 
        HandlerDef(this, "api.Files", "unfollow", Seq(classOf[UUID],classOf[String]), "POST", """""", _prefix + """api/files/$id<[^/]+>/unfollow""")
      )
   
    }
  
    /**
     * Shares its path with getVersusMetadataJSON. POST here against GET there is the distinction
     * between the two HandlerDefs.
     */
    def addVersusMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).addVersusMetadata( id), 
        HandlerDef(this, "api.Files", "addVersusMetadata", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/versus_metadata""")
      )
   
    }
  
    /**
     * Both arguments are path segments after the fixed prefix api/files/sendJob. Because the
     * segment pattern excludes slashes, fileType must be one segment, such as image, and not a
     * value containing a slash.
     */
    def sendJob(fileId:UUID, fileType:String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).sendJob( fileId,  fileType), 
        HandlerDef(this, "api.Files", "sendJob", Seq(classOf[UUID],classOf[String]), "POST", """""", _prefix + """api/files/sendJob/$fileId<[^/]+>/$fileType<[^/]+>""")
      )
   
    }
  
    /**
     * Single-id POST ending in reindex. The action receives only the UUID.
     */
    def reindex(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).reindex( id), 
        HandlerDef(this, "api.Files", "reindex", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/reindex""")
      )
   
    }
  
    /**
     * GET on the same id prefix. Only the verb and last segment separate it from the POST routes
     * next to it.
     */
    def isBeingProcessed(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).isBeingProcessed( id), 
        HandlerDef(this, "api.Files", "isBeingProcessed", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/isBeingProcessed""")
      )
   
    }
  
    /**
     * Removal is a POST to a path ending in remove. No DELETE verb appears anywhere in these
     * definitions.
     */
    def removeFile(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).removeFile( id), 
        HandlerDef(this, "api.Files", "removeFile", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/remove""")
      )
   
    }
  
    /**
     * GET counterpart of addVersusMetadata on the identical versus_metadata path.
     */
    def getVersusMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getVersusMetadataJSON( id), 
        HandlerDef(this, "api.Files", "getVersusMetadataJSON", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/versus_metadata""")
      )
   
    }
  
    /**
     * Its pattern ends tags/remove, while removeAllTags ends tags/remove_all. Both are literal
     * segments, so neither pattern swallows the other.
     */
    def removeTags(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).removeTags( id), 
        HandlerDef(this, "api.Files", "removeTags", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/tags/remove""")
      )
   
    }
  
    /**
     * POST on .../metadata. The method get is the GET on the same path, so both entries share one
     * pattern and differ only in verb and name.
     */
    def addMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).addMetadata( id), 
        HandlerDef(this, "api.Files", "addMetadata", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/metadata""")
      )
   
    }
  
    /**
     * The comment field carries a banner text. It travels with the HandlerDef but has no effect on
     * the verb, the pattern or which action is called.
     */
    def attachPreview(id:UUID, p_id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).attachPreview( id,  p_id), 
        HandlerDef(this, "api.Files", "attachPreview", Seq(classOf[UUID],classOf[UUID]), "POST", """ ----------------------------------------------------------------------
 PREVIEWS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/files/$id<[^/]+>/previews/$p_id<[^/]+>""")
      )
   
    }
  
    /**
     * Same id segment as removeTags with the fixed ending remove_all. It also takes only the UUID.
     */
    def removeAllTags(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).removeAllTags( id), 
        HandlerDef(this, "api.Files", "removeAllTags", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/tags/remove_all""")
      )
   
    }
  
    /**
     * The comment field quotes a route line naming getGeometry, yet the action invoked is
     * getTexture. The pattern is api/files/ followed by two dynamic segments and no fixed segment.
     * filename must therefore fit in one segment with no slash.
     */
    def getTexture(three_d_file_id:UUID, filename:String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getTexture( three_d_file_id,  filename), 
        HandlerDef(this, "api.Files", "getTexture", Seq(classOf[UUID],classOf[String]), "GET", "GET\t\t   /api/files/:three_d_file_id/:filename\t\t\t                        @api.Files.getGeometry(three_d_file_id: UUID, filename)", _prefix + """api/files/$three_d_file_id<[^/]+>/$filename<[^/]+>""")
      )
   
    }
  
    /**
     * The path lists preview_id first and dataset_id second, while the method and its Seq of
     * classes put them in the order dataset_id, filename, preview_id. Each argument is matched by
     * name, not by position in the path. There are two slashes between the dataset segment and
     * filename in the pattern.
     */
    def downloadByDatasetAndFilename(dataset_id:UUID, filename:String, preview_id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).downloadByDatasetAndFilename( dataset_id,  filename,  preview_id), 
        HandlerDef(this, "api.Files", "downloadByDatasetAndFilename", Seq(classOf[UUID],classOf[String],classOf[UUID]), "GET", """""", _prefix + """api/previews/$preview_id<[^/]+>/textures/dataset/$dataset_id<[^/]+>//$filename<[^/]+>""")
      )
   
    }
  
    /**
     * GET on api/files/$id/metadata. It pairs with addMetadata as described there.
     */
    def get(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).get( id), 
        HandlerDef(this, "api.Files", "get", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/metadata""")
      )
   
    }
  
    /**
     * POST taking only the id. The action receives the notes content from the request, not from
     * the path.
     */
    def setNotesHTML(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).setNotesHTML( id), 
        HandlerDef(this, "api.Files", "setNotesHTML", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/setNotesHTML""")
      )
   
    }
  
    /**
     * Like attachThumbnail, but under api/queries. The order of the two UUIDs in the path matches
     * the method's parameter order.
     */
    def attachQueryThumbnail(file_id:UUID, thumbnail_id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).attachQueryThumbnail( file_id,  thumbnail_id), 
        HandlerDef(this, "api.Files", "attachQueryThumbnail", Seq(classOf[UUID],classOf[UUID]), "POST", """""", _prefix + """api/queries/$file_id<[^/]+>/thumbnails/$thumbnail_id<[^/]+>""")
      )
   
    }
  
    /**
     * A fixed segment before the id, as in getRDFUserMetadata. The id is the last segment of the
     * path.
     */
    def getRDFURLsForFile(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getRDFURLsForFile( id), 
        HandlerDef(this, "api.Files", "getRDFURLsForFile", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/getRDFURLsForFile/$id<[^/]+>""")
      )
   
    }
  
    /**
     * POST on .../tags. getTags is the GET on the same pattern.
     */
    def addTags(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).addTags( id), 
        HandlerDef(this, "api.Files", "addTags", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/tags""")
      )
   
    }
  
    /**
     * No-argument POST on api/files/searchmetadata. It differs from searchFilesUserMetadata only
     * by that final segment.
     */
    def searchFilesGeneralMetadata(): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).searchFilesGeneralMetadata(), 
        HandlerDef(this, "api.Files", "searchFilesGeneralMetadata", Nil,"POST", """""", _prefix + """api/files/searchmetadata""")
      )
   
    }
  
    /**
     * POST on usermetadata. Reading goes through getUserMetadataJSON on the separate path
     * usermetadatajson, not through GET on this pattern.
     */
    def addUserMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).addUserMetadata( id), 
        HandlerDef(this, "api.Files", "addUserMetadata", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/usermetadata""")
      )
   
    }
  
    /**
     * GET counterpart of addTags on the identical path.
     */
    def getTags(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getTags( id), 
        HandlerDef(this, "api.Files", "getTags", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/tags""")
      )
   
    }
  
    /**
     * The pattern api/files has no dynamic segment, so none of the three String arguments comes
     * from the path. It shares that pattern with list, separated by POST against GET. With a
     * prefix of "/", both patterns become "/api/files".
     */
    def upload(showPreviews:String, originalZipFile:String, flags:String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).upload( showPreviews,  originalZipFile,  flags), 
        HandlerDef(this, "api.Files", "upload", Seq(classOf[String],classOf[String],classOf[String]), "POST", """""", _prefix + """api/files""")
      )
   
    }
  
    /**
     * Single-id POST ending in comment. Only the UUID is handed to the action.
     */
    def comment(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).comment( id), 
        HandlerDef(this, "api.Files", "comment", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/comment""")
      )
   
    }
  
    /**
     * No-argument GET on api/files. It pairs with upload as described there.
     */
    def list(): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).list(), 
        HandlerDef(this, "api.Files", "list", Nil,"GET", """""", _prefix + """api/files""")
      )
   
    }
  
    /**
     * GET ending listpreviews. Compare getPreviews, which ends getPreviews on the same id prefix.
     */
    def filePreviewsList(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).filePreviewsList( id), 
        HandlerDef(this, "api.Files", "filePreviewsList", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/listpreviews""")
      )
   
    }
  
    /**
     * Like attachPreview, it carries a banner text as its comment. The two UUID segments fill
     * three_d_file_id and then geometry_id.
     */
    def attachGeometry(three_d_file_id:UUID, geometry_id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).attachGeometry( three_d_file_id,  geometry_id), 
        HandlerDef(this, "api.Files", "attachGeometry", Seq(classOf[UUID],classOf[UUID]), "POST", """ ----------------------------------------------------------------------
 FILES ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/files/$three_d_file_id<[^/]+>/geometries/$geometry_id<[^/]+>""")
      )
   
    }
  
    /**
     * POST on metadata.jsonld. It pairs with getMetadataJsonLD on the same pattern.
     */
    def addMetadataJsonLD(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).addMetadataJsonLD( id), 
        HandlerDef(this, "api.Files", "addMetadataJsonLD", Seq(classOf[UUID]), "POST", """""", _prefix + """api/files/$id<[^/]+>/metadata.jsonld""")
      )
   
    }
  
    /**
     * The single dynamic segment is typed String, not UUID, so the HandlerDef lists
     * classOf[String]. Whatever the value combines must fit into one segment with no slash.
     */
    def uploadIntermediate(idAndFlags:String): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).uploadIntermediate( idAndFlags), 
        HandlerDef(this, "api.Files", "uploadIntermediate", Seq(classOf[String]), "POST", """""", _prefix + """api/files/uploadIntermediate/$idAndFlags<[^/]+>""")
      )
   
    }
  
    /**
     * GET on .../blob. The action receives only the file UUID.
     */
    def download(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).download( id), 
        HandlerDef(this, "api.Files", "download", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/blob""")
      )
   
    }
  
    /**
     * One of three read-only JSON views of a file, next to getTechnicalMetadataJSON and
     * getUserMetadataJSON. Each view differs only in its last fixed segment.
     */
    def getXMLMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getXMLMetadataJSON( id), 
        HandlerDef(this, "api.Files", "getXMLMetadataJSON", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/xmlmetadatajson""")
      )
   
    }
  
    /**
     * Sits under api/queries rather than api/files. This is the same root attachQueryThumbnail
     * uses for its first UUID.
     */
    def downloadquery(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).downloadquery( id), 
        HandlerDef(this, "api.Files", "downloadquery", Seq(classOf[UUID]), "GET", """""", _prefix + """api/queries/$id<[^/]+>""")
      )
   
    }
  
    /**
     * GET on extracted_metadata. It takes only the id, like the other single-segment reads.
     */
    def extract(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).extract( id), 
        HandlerDef(this, "api.Files", "extract", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/extracted_metadata""")
      )
   
    }
  
    /**
     * GET on technicalmetadatajson, the same shape as getXMLMetadataJSON.
     */
    def getTechnicalMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getTechnicalMetadataJSON( id), 
        HandlerDef(this, "api.Files", "getTechnicalMetadataJSON", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/technicalmetadatajson""")
      )
   
    }
  
    /**
     * GET on usermetadatajson. Writing user metadata goes through addUserMetadata on the separate
     * usermetadata path.
     */
    def getUserMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
   
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Files]).getUserMetadataJSON( id), 
        HandlerDef(this, "api.Files", "getUserMetadataJSON", Seq(classOf[UUID]), "GET", """""", _prefix + """api/files/$id<[^/]+>/usermetadatajson""")
      )
   
    }
  
  }

}
