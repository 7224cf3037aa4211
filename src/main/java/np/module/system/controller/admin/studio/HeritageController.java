/*
 * Exposes living heritage (活态传承) management under /system/studio/heritage, delegating every
 * request to HeritageLibService and wrapping each result in CommonResult.success. The list
 * endpoint returns HeritageListRespDTO rows, while detail, save and the person lookup all share
 * HeritageDetailRespDTO. The controller keeps no state and makes no checks of its own.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.HeritageListReqDTO;
import np.module.base.api.studio.dto.resp.HeritageDetailRespDTO;
import np.module.base.api.studio.dto.resp.HeritageListRespDTO;
import np.module.base.service.heritage.HeritageLibService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Groups these endpoints under one heading in the OpenAPI documentation.
 */
@Tag(name = "system 模块 - 活态传承")
@RestController
@RequestMapping("/system/studio/heritage")
@Validated
public class HeritageController {

    /**
     * Injected by Spring; the single service behind every endpoint here.
     */
    @Resource
    private HeritageLibService heritageService;

    /**
     * 分页查询活态传承列表
     * @param reqDTO 分页
     * @return 活态传承列表
     */
    @PostMapping("/queryPageList")
    public CommonResult<PageResult<HeritageListRespDTO>> queryPageList(@RequestBody HeritageListReqDTO reqDTO) {
        // Filters and paging values arrive together in the POST body and are passed on unchanged.
        return CommonResult.success(heritageService.queryPageList(reqDTO));
    }

    /**
     * 根据id查询活态传承信息
     * @param id id
     */
    @GetMapping("/queryHeritageById")
    public CommonResult<HeritageDetailRespDTO> queryHeritageById(@RequestParam String id) {
        // id is bound by parameter name and required, so a request without it is rejected before
        // the service is called.
        return CommonResult.success(heritageService.getDetailById(id));
    }

    /**
     * 保存或更新活态传承
     * @param reqDTO 活态传承
     * @return 是否成功
     */
    @PostMapping("/saveOrUpdateHeritage")
    public CommonResult<String> saveOrUpdateHeritage(@RequestBody HeritageDetailRespDTO reqDTO) {
        // The detail DTO is reused as input; nothing here checks the id, so the choice between
        // insert and update rests with the service.
        return CommonResult.success(heritageService.saveOrUpdateHeritage(reqDTO));
    }

    /**
     * 修改活态传承状态
     * @param id 活态传承id
     * @param status 状态
     */
    @GetMapping("/changeStatus")
    public CommonResult<String> changeStatus(@RequestParam String id, @RequestParam String status) {
        // Both parameters are required, and status is forwarded as a raw string without any check
        // of its value here.
        return CommonResult.success(heritageService.changeStatus(id, status));
    }

    /**
     * 根据活态传承id获取活态传承人员
     * @param id id
     * @return 活态传承人员信息
     */
    @GetMapping("/getHeritageUserListById")
    public CommonResult<HeritageDetailRespDTO> getHeritageUserListById(@RequestParam String id) {
        // Returns the same detail DTO type as queryHeritageById, filled by the service with the
        // heritage's person information.
        return CommonResult.success(heritageService.getHeritageUserListById(id));
    }
}
