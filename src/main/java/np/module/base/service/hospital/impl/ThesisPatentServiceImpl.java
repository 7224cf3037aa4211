/*
 * Keeps thesis and patent records: paged lists, saving, detail with an attached file, maps by id,
 * and comment status. On save, the author is resolved through HospitalUserService; on read, the
 * file id is resolved through SystemResourceService. Other methods pass parameter objects straight
 * to ThesisPatentMapper.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.ThesisListReqDTO;
import np.module.base.api.hospital.dto.resp.user.ThesisDetailRespDTO;
import np.module.base.api.hospital.dto.resp.user.ThesisListRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.hospital.ThesisPatentDO;
import np.module.base.dal.mapper.hospital.ThesisPatentMapper;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.ThesisPatentService;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.hospital.vo.ThesisParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisPatentDetailVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.service.systemResource.SystemResourceService;

import org.springframework.stereotype.Service;

@Service
public class ThesisPatentServiceImpl extends ServiceImpl<ThesisPatentMapper, ThesisPatentDO> implements ThesisPatentService {

    @Resource
    private ThesisPatentMapper thesisPatentMapper;

    @Resource
    private HospitalUserService userService;

    @Resource
    private SystemResourceService resourceService;

    @Override
    public PageResult<ThesisListRespDTO> queryPageList(ThesisListReqDTO reqDTO) {
        ThesisParamVO thesisParamVO = BeanUtils.toBean(reqDTO, ThesisParamVO.class);
        Page<ThesisPatentDO> pageResultDo = thesisPatentMapper.getPageByParam(thesisParamVO);
        if (pageResultDo.getRecords() == null || pageResultDo.getRecords().size() == 0) {
            return PageResult.empty();
        }
        return new PageResult<>(pageResultDo.getRecords().stream().map(tpdo -> BeanUtils.toBean(tpdo, ThesisListRespDTO.class)).toList(), pageResultDo.getTotal());
    }

    @Override
    public String saveOrUpdateThesis(ThesisDetailRespDTO respDTO) {
        ThesisPatentDO tpdo = BeanUtils.toBean(respDTO, ThesisPatentDO.class);
        if (StringUtil.isEmpty(respDTO.getId())) {
            tpdo.setId(IdUtil.fastSimpleUUID());
        }
        HospitalUserDO userByJobNumber = userService.getUserByJobNumber(respDTO.getAuthor());
        if (Objects.nonNull(userByJobNumber)) {
            tpdo.setAuthor(userByJobNumber.getUserName());
        }
        saveOrUpdate(tpdo);
        return tpdo.getId();
    }

    @Override
    public ThesisDetailRespDTO getThesisById(String id) {
        ThesisPatentDO byId = getById(id);
        if (byId == null) {
            return null;
        }
        ThesisDetailRespDTO dto = BeanUtils.toBean(byId, ThesisDetailRespDTO.class);
        if (StringUtil.isNotEmpty(byId.getFileId())) {
            ResourceDO resource = resourceService.getResource(byId.getFileId());
            if (resource != null) {
                ResourceRespDTO resourceRespDTO = new ResourceRespDTO();
                resourceRespDTO.setId(resource.getId());
                resourceRespDTO.setFileName(resource.getFileName());
                resourceRespDTO.setFilePath(resource.getFilePath());
                resourceRespDTO.setFileFormat(resource.getFileFormat());
                dto.setFile(resourceRespDTO);
            }
        }

        return dto;
    }

    @Override
    public Map<String, ThesisListRespDTO> getThesisListMapByIds(List<String> thiesesIdList) {
        if (thiesesIdList == null || thiesesIdList.isEmpty()) {
            return Map.of();
        }
        List<ThesisPatentDO> thesisPatentDOList = this.listByIds(thiesesIdList);
        Map<String, ThesisListRespDTO> result = new HashMap<>();
        for (ThesisPatentDO thesisPatentDO : thesisPatentDOList) {
            ThesisListRespDTO dto = BeanUtils.toBean(thesisPatentDO, ThesisListRespDTO.class);
            result.put(thesisPatentDO.getId(), dto);
        }
        return result;
    }

    @Override
    public List<ThesisPatentDetailVO> getDetailListByParam(ThesisParamVO paramVO) {
        return thesisPatentMapper.getDetailListByParam(paramVO);
    }

    @Override
    public void changeCommentStatus(String id, String status) {
        if (StringUtil.isEmpty(id)) {
            return;
        }
        ThesisPatentDO thesisPatentDO = getById(id);
        if (thesisPatentDO != null && StringUtil.isNotEmpty(thesisPatentDO.getId())) {
            thesisPatentDO.setCommentStatus(status);
            updateById(thesisPatentDO);
        }
    }

    @Override
    public List<ThesisPatentDO> listByParam(ThesisParamVO paramVO) {
        return thesisPatentMapper.listByParam(paramVO);
    }

    @Override
    public long getCountByParamVO(ThesisParamVO paramVO) {
        return thesisPatentMapper.getCountByParamVO(paramVO);
    }
}
